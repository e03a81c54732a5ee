/*
 * Pairs a truck's upgrade category with a desirability rank and orders instances by ascending
 * rank, so Arrays.sort puts the lowest rank first.
 */
package com.ixmetra.profiteer_common.player;

class SlotRank implements Comparable
{
    final Truck truck;
    final int category;
    int rank;

    @Override
    public int compareTo(Object o)
    {
        return compareRank((SlotRank) o);
    }


    public SlotRank(Truck truck, int category, int rank)
    {
        this.truck = truck;
        this.category = category;
        this.rank = rank;
    }


    public int compareRank(SlotRank s2)
    {
        return rank - s2.rank;
    }
}
