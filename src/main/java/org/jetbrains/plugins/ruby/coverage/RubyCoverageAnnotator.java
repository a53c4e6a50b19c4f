/*
 * Computes per-file coverage summaries for Ruby sources in the project view. Files that have
 * coverage data are looked up by their canonical, normalized path and passed to the annotator.
 * Files with no data get an estimate: their source lines are counted, and no line is treated as
 * covered. The class is a project-level service reached through getInstance.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.RemappingCoverageAnnotator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.ProjectData;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyCoverageAnnotator extends RemappingCoverageAnnotator
{

    @SuppressWarnings("ClassEscapesDefinedScope")
    public static RubyCoverageAnnotator getInstance(@NotNull final Project project)
    {
        return project.getService(RubyCoverageAnnotator.class);
    }

    public RubyCoverageAnnotator(final Project project)
    {
        super(project);
    }

    @Override
    protected @Nullable FileCoverageInfo fillInfoForUncoveredFile(@NotNull final File file)
    {
        final boolean[] linesMapping = RubyCoverageUtil.determineSrcCodeLines(file);
        if (linesMapping == null)
        {
            return null;
        }

        int srcLinesCount = 0;
        for (final boolean isSrcCode : linesMapping)
        {
            if (isSrcCode)
            {
                srcLinesCount++;
            }
        }
        final FileCoverageInfo info = new FileCoverageInfo();

        //todo would it be better to estimate covered lines quantity here using data from other sessions/tests?
        info.totalLineCount = srcLinesCount;
        return info;

    }

    @Override
    protected @Nullable FileCoverageInfo collectBaseFileCoverage(
        @NotNull VirtualFile file,
        final @NotNull CoverageAnnotatorRunner annotator,
        @NotNull final ProjectData projectData,
        @NotNull final Map<String, String> normalizedFiles2Files)
    {
        file = file.getCanonicalFile() != null ? file.getCanonicalFile() : file; //rcov dumps only canonical paths
        assert file != null;
        // The lookup key must match how paths were stored, hence canonicalizing first and then
        // normalizing.
        final String filePath = normalizeFilePath(file.getPath());
        final ClassData classData = getClassData(filePath, projectData, normalizedFiles2Files);
        // Only files found in the project data are annotated; for the rest this method returns
        // null without calling the annotator.
        final FileCoverageInfo info = classData != null ? fileInfoForCoveredFile(classData) : null;
        if (info != null)
        {
            annotator.annotateFile(filePath, info);
        }
        return info;
    }

}
