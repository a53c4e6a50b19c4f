/*
 * Extension point for readers of coverage report formats, found through EP_NAME: a provider first
 * says from the report's path and first line whether it reads that format, then deserialize turns
 * the whole report into one RCovRawFileData per source file, throwing IOException when reading
 * fails.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RubyCoverageDeserializationProvider
{
    ExtensionPointName<RubyCoverageDeserializationProvider> EP_NAME =
        ExtensionPointName.create("org.jetbrains.plugins.ruby.coverage.deserializationProvider");

    boolean acceptsFormat(@NotNull String filePath, @NotNull String firstLine);

    @NotNull
    List<RCovRawFileData> deserialize(@NotNull String filePath) throws IOException;
}
