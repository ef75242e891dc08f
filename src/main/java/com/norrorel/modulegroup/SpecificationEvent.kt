/*
 * Immutable event carrying a specification's name, id and group name.
 */
package com.norrorel.modulegroup

data class SpecificationEvent(val name: String, val id: String, val groupName: String)
