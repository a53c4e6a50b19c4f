// Stand-in for the host's per-file coverage annotator; annotate plays the host's part for one file.
package com.intellij.coverage;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.ProjectData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RemappingCoverageAnnotator
{
    public static class FileCoverageInfo
    {
        public int totalLineCount;
        public int coveredLineCount;
    }

    public interface CoverageAnnotatorRunner
    {
        void annotateFile(@NotNull String path, @NotNull FileCoverageInfo info);
    }

    public RemappingCoverageAnnotator(final Project project)
    {
    }

    protected abstract @Nullable FileCoverageInfo fillInfoForUncoveredFile(@NotNull File file);

    protected abstract @Nullable FileCoverageInfo collectBaseFileCoverage(
        @NotNull VirtualFile file,
        @NotNull CoverageAnnotatorRunner annotator,
        @NotNull ProjectData projectData,
        @NotNull Map<String, String> normalizedFiles2Files);

    public @Nullable FileCoverageInfo annotate(@NotNull final String path,
                                               @NotNull final ProjectData projectData,
                                               @NotNull final CoverageAnnotatorRunner annotator)
    {
        final Map<String, String> normalizedFiles2Files = new HashMap<>();
        for (final String name : projectData.getClasses().keySet())
        {
            normalizedFiles2Files.put(normalizeFilePath(name), name);
        }
        final FileCoverageInfo info =
            collectBaseFileCoverage(new VirtualFile(path), annotator, projectData, normalizedFiles2Files);
        return info != null ? info : fillInfoForUncoveredFile(new File(path));
    }

    protected static @NotNull String normalizeFilePath(@NotNull final String path)
    {
        return path.replace('\\', '/');
    }

    protected static @Nullable ClassData getClassData(@NotNull final String path,
                                                      @NotNull final ProjectData projectData,
                                                      @NotNull final Map<String, String> normalizedFiles2Files)
    {
        final String name = normalizedFiles2Files.get(path);
        return name == null ? null : projectData.getClassData(name);
    }

    protected @Nullable FileCoverageInfo fileInfoForCoveredFile(@NotNull final ClassData classData)
    {
        final FileCoverageInfo info = new FileCoverageInfo();
        for (final LineData line : classData.getLines())
        {
            if (line != null)
            {
                info.totalLineCount++;
                if (line.getStatus() != 0)
                {
                    info.coveredLineCount++;
                }
            }
        }
        return info;
    }
}
