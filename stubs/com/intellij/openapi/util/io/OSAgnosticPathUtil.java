// Stand-in for the host's path helpers.
package com.intellij.openapi.util.io;

import org.jetbrains.annotations.NotNull;

public final class OSAgnosticPathUtil
{
    public static boolean isAbsoluteDosPath(@NotNull final String path)
    {
        return path.length() > 2 && Character.isLetter(path.charAt(0)) && path.charAt(1) == ':' &&
               (path.charAt(2) == '/' || path.charAt(2) == '\\');
    }
}
