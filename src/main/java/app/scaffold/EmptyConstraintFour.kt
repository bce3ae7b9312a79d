/*
 * Defines a ConstrainScope function object whose invoke leaves the scope untouched.
 */
package app.scaffold

import androidx.constraintlayout.compose.ConstrainScope

private object EmptyConstraintFour : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
    }
}
