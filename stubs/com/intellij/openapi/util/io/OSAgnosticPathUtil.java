// Stand-in for the host API.
package com.intellij.openapi.util.io;

public final class OSAgnosticPathUtil
{
    public static boolean isAbsoluteDosPath(final String path)
    {
        return path.matches("[A-Za-z]:[/\\\\].*");
    }
}
