/*
 * Holds one order's fields as mutable properties; money is a BigDecimal, while buyNum and the IDs
 * stay strings.
 */
package org.devio.`as`.proj.main.model

import java.math.BigDecimal

data class GeneratorData(var orderid: String, var decimalMoney: BigDecimal,var phonenumber: String,
                         var buyNum: String, var proIds: String, var proIdsStandardName: String,var brandName: String,
                         var shipRemark: String)
