/*
 * Holds a user's id and an optional name, email and avatar.
 */
package com.fenrotor.app.data.local

data class User(
    val id: Long,
    val name: String?,
    val email: String?,
    val avatar: String?
)
