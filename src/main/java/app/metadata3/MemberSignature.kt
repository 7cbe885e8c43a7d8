/*
 * Models a JVM member as a name plus descriptor. Fields render as name:desc, methods as name
 * followed directly by desc, and toString always returns that rendering.
 */
package app.metadata3

sealed class MemberSignature {
    abstract val name: String
    abstract val desc: String
    abstract fun asString(): String
    final override fun toString(): String = asString()

    data class FieldSignature constructor(override val name: String, override val desc: String) : MemberSignature() {
        override fun asString(): String = "$name:$desc"
    }

    data class MethodSignature constructor(override val name: String, override val desc: String) : MemberSignature() {
        override fun asString(): String = "$name$desc"
    }

}
