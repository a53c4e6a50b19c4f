// Stand-in for the host API: logs to standard error and never throws.
package com.intellij.openapi.diagnostic;

public record Logger(String name)
{
    public static Logger getInstance(final Class<?> type)
    {
        return new Logger(type.getSimpleName());
    }

    public void warn(final String message)
    {
        System.err.println("WARN " + name + ": " + message);
    }

    public void error(final String message, final Throwable... cause)
    {
        System.err.println("ERROR " + name + ": " + message + (cause.length > 0 ? ": " + cause[0] : ""));
    }
}
