package net.priralia.android.ui;

/**
 * Value 1 (ace) to 13 (king); suit 0 to 3, spades, hearts, clubs and diamonds, so 0 and 2 are
 * black and 1 and 3 red.
 */
public class PlayingCard
{
    private static final String[] VALUE_CHARS =
        { "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
    private static final String[] SUIT_CHARS = { "\u2660", "\u2665", "\u2663", "\u2666" };

    private int mValue;
    private int mSuit;

    public PlayingCard(int value, int suit)
    {
        mValue = value;
        mSuit = suit;
    }

    public int getValue()
    {
        return mValue;
    }

    public int getSuit()
    {
        return mSuit;
    }

    public String getValueChar()
    {
        return VALUE_CHARS[mValue - 1];
    }

    public String getSuitChar()
    {
        return SUIT_CHARS[mSuit];
    }
}
