/*
 * Holds one order record as a plain mutable data class, with no logic beyond the equals, hashCode,
 * copy and toString methods that Kotlin generates.
 */
package org.devio.`as`.proj.main.model

import java.math.BigDecimal

/**
 * Generated equality compares all fifteen properties, and decimalMoney uses BigDecimal.equals, so
 * amounts of 1.0 and 1.00 make two orders unequal.
 */
data class GeneratorOrder(var message : String,
                          var id :  Int,
                          var orderid : String,
                          var decimalMoney : BigDecimal,
                          var phonenumber : String,
                          var startTime : Long,
                          var status : String,
                          var isRefund : Int,
                          var generatorOrder : Int,
                          var proIds : String,
                          var proIdsStandardName: String,
                          var company : String,
                          var shipRemark : String,
                          var proNums : String,
                          var kamiSecret: String
)
