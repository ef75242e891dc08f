package com.en.httputil.config

import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * The image engine handed to EasyPhotos.createAlbum. The album is the system picker, which shows
 * the images itself and asks the engine for nothing.
 */
object EasyPhotoGlideEngine : ImageEngine
