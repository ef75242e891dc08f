package com.xx.baseutilslibrary.entity

import java.io.Serializable

/** Marks an entity that the preference helpers store as Gson JSON. */
open class BaseGsonEntity : Serializable
