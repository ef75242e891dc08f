/*
 * Serializable pair of strings k and v, used in AllianceSpecPriceEntity's spec list.
 */
package com.norrorel.modulegroup.mine.entity

import java.io.Serializable

class Spec (
        var k:String,
        var v:String) : Serializable
