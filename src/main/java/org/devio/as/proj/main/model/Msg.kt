/*
 * Wraps one mutable text message in a data class.
 */
package org.devio.`as`.proj.main.model

/**
 * Generated equals, hashCode and copy use only message.
 */
data class Msg(
  var message: String
)
