// Stand-in for the host's receiver of the problems met while loading a report.
package com.intellij.coverage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoverageLoadErrorReporter
{
    void reportError(@NotNull String message);

    void reportError(@NotNull Exception e);

    void reportWarning(@NotNull String message, @Nullable Exception e);
}
