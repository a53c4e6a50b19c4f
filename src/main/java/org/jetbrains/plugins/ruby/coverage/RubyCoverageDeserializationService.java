/*
 * An application-level service that turns a coverage data file into a list of raw per-file
 * records. It reads only the first line of the file and offers it, with the path, to each
 * registered RubyCoverageDeserializationProvider; the first provider that accepts it does the
 * parsing. Every failure (an empty file, no matching provider, an I/O error, a parse exception) is
 * logged, reported to the given reporter and turned into a null result. The overloads without a
 * reporter pass a dummy one, so their errors reach only the log.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.CoverageLoadErrorReporter;
import com.intellij.coverage.DummyCoverageLoadErrorReporter;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyCoverageDeserializationService
{

    private static final Logger LOG = Logger.getInstance(RubyCoverageDeserializationService.class);

    public static RubyCoverageDeserializationService getInstance()
    {
        return ApplicationManager.getApplication().getService(RubyCoverageDeserializationService.class);
    }

    @Nullable
    public List<RCovRawFileData> deserialize(@NotNull final String filePath)
    {
        return deserialize(filePath, new DummyCoverageLoadErrorReporter());
    }

    @Nullable
    public List<RCovRawFileData> deserialize(@NotNull final String filePath,
                                             @NotNull final CoverageLoadErrorReporter reporter)
    {

        final RubyCoverageDeserializationProvider provider = determineCoverageDataProvider(filePath, reporter);
        if (provider == null)
        {
            return null;
        }
        try
        {
            return provider.deserialize(filePath);
        }
        catch (final Exception e)
        {
            LOG.error("Unable to parse coverage data from " + filePath, e);
            reporter.reportError(e);
            return null;
        }
    }

    @Nullable
    public RubyCoverageDeserializationProvider determineCoverageDataProvider(@NotNull final String filePath)
    {
        return determineCoverageDataProvider(filePath, new DummyCoverageLoadErrorReporter());
    }

    @Nullable
    public RubyCoverageDeserializationProvider determineCoverageDataProvider(
        @NotNull final String filePath,
        @NotNull final CoverageLoadErrorReporter reporter)
    {
        RandomAccessFile file = null;
        try
        {
            file = new RandomAccessFile(filePath, "r");
            // Reads only up to the first line break; the provider decides on the format from this
            // line and the path alone.
            final String firstLine = file.readLine();
            if (firstLine == null)
            {
                LOG.warn("Empty coverage file: " + filePath);
                reporter.reportWarning("Empty coverage file: " + filePath, null);
                return null;
            }
            // The order of the extension list matters, since the first provider that accepts the
            // format wins even if later ones would accept it too.
            for (final RubyCoverageDeserializationProvider provider : RubyCoverageDeserializationProvider.EP_NAME
                .getExtensionList())
            {
                if (provider.acceptsFormat(filePath, firstLine))
                {
                    return provider;
                }
            }
            final String message = "Could not determine coverage deserializer for file: " + filePath;
            LOG.warn(message);
            reporter.reportError(message);
            return null;
        }
        catch (final IOException e)
        {
            LOG.error("Unable to determine coverage deserializer from " + filePath, e);
            reporter.reportError(e);
            return null;
        }
        finally
        {
            if (file != null)
            {
                try
                {
                    file.close();
                }
                catch (final IOException e)
                {
                    LOG.error("Error closing coverage file stream");
                }
            }
        }
    }

}
