// Stand-in for the host's remote-protocol framework: unique ids.
package fleet.util

data class UID(val id: String) {
  companion object {
    @JvmStatic fun fromString(id: String): UID = UID(id)
  }
}
