package com.melnenix.appmain.ui.utils

/** Bank card number check: 15 to 19 digits whose last digit is the Luhn check digit. */
object CheckBankCard {
    @JvmStatic
    fun checkBankCard(cardId: String?): Boolean {
        if (cardId == null || !cardId.matches(Regex("\\d{15,19}"))) return false
        var sum = 0
        for (i in cardId.indices) {
            var d = cardId[cardId.length - 1 - i] - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
