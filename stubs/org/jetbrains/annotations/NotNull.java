// Stand-in for the host API.
package org.jetbrains.annotations;

import static java.lang.annotation.ElementType.*;

@java.lang.annotation.Target({METHOD, PARAMETER, TYPE_USE})
public @interface NotNull
{
}
