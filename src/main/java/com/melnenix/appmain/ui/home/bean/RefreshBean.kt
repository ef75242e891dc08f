/*
 * Wraps one non-null api_token string, given at construction and reassignable.
 */
package com.melnenix.appmain.ui.home.bean

class RefreshBean (var api_token: String)
