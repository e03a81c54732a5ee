package com.ixmetra.profiteer_common.player;

/**
 * The three personality values of a company, each 0.0 to 1.0: how readily it breaks the law,
 * how much risk it takes and how closely it reads the news. Human players carry all zeros.
 */
public class CharacterTraits {
    public final float smugglingChance;
    public final float riskTaking;
    public final float randomEventChance;

    /**
     * The 0.0 to 1.0 range is not checked here; values are stored exactly as the caller passes
     * them.
     */
    public CharacterTraits(float smugglingChance, float riskTaking, float randomEventChance) {
        this.smugglingChance = smugglingChance;
        this.riskTaking = riskTaking;
        this.randomEventChance = randomEventChance;
    }
}
