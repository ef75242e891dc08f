/*
 * Holds a pay_fee string with its id, both kept as text.
 */
package com.norrorel.modulegroup.mine.entity

open class SalaryAddEntity (
       var pay_fee :String,
       var id :String
        )
