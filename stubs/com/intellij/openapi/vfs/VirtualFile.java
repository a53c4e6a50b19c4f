// Stand-in for the host's virtual file, over a local path.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VirtualFile
{
    private final String path;

    public VirtualFile(@NotNull final String path)
    {
        this.path = path;
    }

    public @NotNull String getPath()
    {
        return path;
    }

    public @Nullable VirtualFile getCanonicalFile()
    {
        try
        {
            return new VirtualFile(new File(path).getCanonicalPath());
        }
        catch (final IOException e)
        {
            return null;
        }
    }
}
