package com.en.libcommon.entity

/**
 * An article of Common/getSystemArticle; content is the article (HTML) that WebViewActivity shows.
 */
class AgreementEntity {
    var content: String = ""
}
