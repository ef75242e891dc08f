/*
 * Declares a FileProvider subclass under its own class name.
 */
package com.melnenix.businessside.easy_photo_config

import androidx.core.content.FileProvider

class EasyPhotoProvider : FileProvider()
