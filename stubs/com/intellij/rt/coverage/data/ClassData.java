// Stand-in for the host API.
package com.intellij.rt.coverage.data;

public class ClassData
{
    private LineData[] lines;

    public void setLines(final LineData[] lines)
    {
        this.lines = lines;
    }

    public LineData[] getLines()
    {
        return lines;
    }
}
