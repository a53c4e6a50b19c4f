// Stand-in for the host's coverage data: the hits of a branch's true and false sides.
package com.intellij.rt.coverage.data;

public class JumpData
{
    private int trueHits;
    private int falseHits;

    public int getTrueHits()
    {
        return trueHits;
    }

    public void setTrueHits(final int trueHits)
    {
        this.trueHits = trueHits;
    }

    public int getFalseHits()
    {
        return falseHits;
    }

    public void setFalseHits(final int falseHits)
    {
        this.falseHits = falseHits;
    }
}
