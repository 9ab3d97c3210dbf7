/*
 * One process-wide flag; JvmField lets Java code use the field directly.
 */
package unnamed

object LaunchState {
    @JvmField
    var splashShowing = false
}
