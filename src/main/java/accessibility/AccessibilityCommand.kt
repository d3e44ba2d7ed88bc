package accessibility

import androidx.core.view.accessibility.AccessibilityViewCommand

/** androidx's accessibility action handler under its other name. */
typealias AccessibilityCommand = AccessibilityViewCommand

/** The arguments of an accessibility action. */
typealias CommandArguments = AccessibilityViewCommand.CommandArguments
