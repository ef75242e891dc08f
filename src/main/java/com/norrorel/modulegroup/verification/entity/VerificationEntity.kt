package com.norrorel.modulegroup.verification.entity

/** A used code of a voucher (GroupOperate/getUsedList); the screens read the list through DiscountDetailsEntity.DiscountList. */
class VerificationEntity
