// Stand-in for the host API; annotate plays the host's part for one file.
package com.intellij.coverage;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.rt.coverage.data.ClassData;
import com.intellij.rt.coverage.data.LineData;
import com.intellij.rt.coverage.data.ProjectData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class RemappingCoverageAnnotator
{
    public static class FileCoverageInfo
    {
        public int totalLineCount;
        public int coveredLineCount;
    }

    public interface CoverageAnnotatorRunner
    {
        void annotateFile(String path, FileCoverageInfo info);
    }

    public RemappingCoverageAnnotator(final Project project)
    {
    }

    protected abstract FileCoverageInfo fillInfoForUncoveredFile(File file);

    protected abstract FileCoverageInfo collectBaseFileCoverage(VirtualFile file, CoverageAnnotatorRunner annotator,
                                                                ProjectData projectData,
                                                                Map<String, String> normalizedFiles2Files);

    public FileCoverageInfo annotate(final String path, final ProjectData projectData,
                                     final CoverageAnnotatorRunner annotator)
    {
        final Map<String, String> normalizedFiles2Files = new HashMap<>();
        projectData.classes.keySet().forEach(name -> normalizedFiles2Files.put(normalizeFilePath(name), name));
        final FileCoverageInfo info =
            collectBaseFileCoverage(new VirtualFile(path), annotator, projectData, normalizedFiles2Files);
        return info != null ? info : fillInfoForUncoveredFile(new File(path));
    }

    protected static String normalizeFilePath(final String path)
    {
        return path.replace('\\', '/');
    }

    protected static ClassData getClassData(final String path, final ProjectData projectData,
                                            final Map<String, String> normalizedFiles2Files)
    {
        return projectData.getClassData(normalizedFiles2Files.getOrDefault(path, path));
    }

    protected FileCoverageInfo fileInfoForCoveredFile(final ClassData classData)
    {
        final FileCoverageInfo info = new FileCoverageInfo();
        for (final LineData line : classData.getLines())
        {
            if (line != null)
            {
                info.totalLineCount++;
                info.coveredLineCount += line.status != 0 ? 1 : 0;
            }
        }
        return info;
    }
}
