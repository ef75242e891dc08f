package com.norrorel.moduletakeout.mine.entity

/** One row of ChooseDayDialog: the day's label and whether it is ticked. */
class DayEntity(var day: String, var isSelect: Boolean)
