// Stand-in for the host's coverage data: a switch's keys, their hits and the default's hits.
package com.intellij.rt.coverage.data;

public class SwitchData
{
    private int[] keys;
    private int[] hits;
    private int defaultHits;

    SwitchData(final int[] keys)
    {
        this.keys = keys;
        hits = new int[keys.length];
    }

    public void setKeysAndHits(final int[] keys, final int[] hits)
    {
        this.keys = keys;
        this.hits = hits;
    }

    public int[] getKeys()
    {
        return keys;
    }

    public int[] getHits()
    {
        return hits;
    }

    public int getDefaultHits()
    {
        return defaultHits;
    }

    public void setDefaultHits(final int defaultHits)
    {
        this.defaultHits = defaultHits;
    }
}
