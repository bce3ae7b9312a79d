/*
 * Two member-less singleton tag variants, told apart only by object identity.
 */
package app.badge

interface TagStyle{
    object TagStyleFirst : TagStyle
    object TagStyleSecond : TagStyle
}
