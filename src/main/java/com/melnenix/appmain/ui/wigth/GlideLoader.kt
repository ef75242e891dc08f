package com.melnenix.appmain.ui.wigth

import com.yancy.imageselector.ImageLoader

/** The image loader handed to ImageSelector (its picker shows the images itself). */
class GlideLoader : ImageLoader
