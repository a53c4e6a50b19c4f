// Stand-in for the host API.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;

public class VirtualFile
{
    private final String path;

    public VirtualFile(final String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public VirtualFile getCanonicalFile()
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
