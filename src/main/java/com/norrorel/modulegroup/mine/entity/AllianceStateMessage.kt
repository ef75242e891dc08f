package com.norrorel.modulegroup.mine.entity

/** Bus event: the shop's alliance membership changed (joined or paid), so the Mine tab reloads. */
class AllianceStateMessage
