/*
 * Gives howtouseui code the loginui base activity under the same name.
 */
package howtouseui

typealias BaseComposeActivity = loginui.BaseComposeActivity
