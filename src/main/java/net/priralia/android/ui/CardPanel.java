/*
 * Draws one playing card as a Component. Images, typefaces, the standard size and the sound player
 * are static and shared by every panel, so they are set once through the static setters. onDraw
 * paints a face-down image when no card is set. Otherwise it builds the card from a background, a
 * suit bitmap, value text and, for face cards, a face picture. Positions and font sizes come from
 * three-entry tables read through ApplicationPanel.getValue. drawFromSheet instead cuts the card
 * out of one sheet image.
 */
package net.priralia.android.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class CardPanel extends Component
{
    /**
     * Set by setCard(card, true) and cleared on the next draw, so the deal sound plays once.
     */
    private boolean firstTimeShowingCard;
    public static final int RED_SUIT_COLOR = Color.parseColor("#d30000");
    public static final int BLACK_SUIT_COLOR = Color.parseColor("#000000");
    private static SoundPlayer gSoundPlayer;
    public static String SOUND_DEAL = "deal";

    private static Bitmap[] gBigSuits;
    /**
     * Each of these three-entry tables is passed whole to ApplicationPanel.getValue, which returns
     * the number used.
     */
    public static int[] BIG_SUIT_Y = { 65, 41, 33 };
    public static int[] BIG_SUIT_X = { 20, 14, 11 };
    private PlayingCard mCard;
    private static Bitmap gBackgroundImage;
    private static Bitmap gCardsImage;
    private static Bitmap gFacedownImage;
    private static Bitmap[] gFaces;
    public static int[] FACE_IMAGE_Y = {13, 10, 8};
    public static int[] FACE_IMAGE_X = {29, 21, 16};
    private Paint mPaint;
    private static Typeface gTypeface;
    private static Typeface gOthertypeface;
    public static int[] SMALL_SUIT_Y =  { 50, 50, 50};
    public static int[] SMALL_SUIT_X = { 10, 10, 10 };
    public static int[] TEXT_Y = { 30, 27, 24 } ;
    public static int[] TEXT_X = { 12, 5, 4 };
    public static int[] FONT_SIZE = { 20, 20, 17 };
    public static int[] SMALL_SUIT_FONT_SIZE = { 20, 20, 17 };

    private static Bitmap[] gSmallSuits;

    private static Dimension gStandardSize;



    /**
     * The constructor reads this size, so it must be set before any CardPanel is created;
     * otherwise setSize would dereference null.
     */
    public static void setStandardSize(Dimension standardSize)
    {
        gStandardSize = new Dimension(standardSize.getWidth(), standardSize.getHeight());
    }

    public static void setTypeFace(Typeface aTypeface, Typeface anOtherTypeface)
    {
        gTypeface = aTypeface;
        gOthertypeface = anOtherTypeface;
    }


    public static void setBackgroundImage(Bitmap anImage)
    {
        gBackgroundImage = anImage;

    }


    public PlayingCard getCard()
    {
        return mCard;
    }


    public static void setFacedownImage(Bitmap anImage)
    {
        gFacedownImage = anImage;
    }

    public static void setCardsSheetImage(Bitmap anImage)
    {
        gCardsImage = anImage;
    }


    public static void setBigSuitsImages(Bitmap[] bigSuitsImages)
    {
        gBigSuits = bigSuitsImages;
    }


    public static void setFaces(Bitmap[] faces)
    {
        gFaces = faces;
    }


    public static void setSoundPlayer(SoundPlayer soundPlayer)
    {
        gSoundPlayer = soundPlayer;
    }


    public CardPanel()
    {
        firstTimeShowingCard = false;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        this.setSize(gStandardSize);
    }


    public CardPanel(PlayingCard card)
    {
        this();

        mCard = card;
    }


    public String toString()
    {
        return "CardPanel:" + mCard;
    }

    /**
     * Passing true makes the next onDraw play the deal sound. invalidate reports this panel's area
     * to its parent.
     */
    public void setCard(PlayingCard card, boolean beFirstTimeShowingCard)
    {
        firstTimeShowingCard = beFirstTimeShowingCard;
        mCard = card;
        invalidate();
    }

    public void setCard(PlayingCard card)
    {
        setCard(card, false);
    }

    /**
     * With no card, the panel is filled with blue. Otherwise the source rectangle starts at column
     * value - 1 and at a row chosen by suit. It is as large as the panel, so a panel sized to one
     * cell copies exactly one card.
     */
    public void drawFromSheet(Canvas canvas)
    {
        mPaint.setColor(Color.BLUE);

        if (mCard == null)
        {
            Rect backgroundRect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawRect(backgroundRect, mPaint);
            return;
        }

        // Cards lie on a 73x98 grid in the sheet, offset by 1 pixel
        int sourceXStart = 1 + (mCard.getValue() - 1) * 73;
        int suit = mCard.getSuit();

        int suitMultiplier = 0;

        // Sheet rows do not follow suit numbers: suit 1 lies on row 2 and suit 2 on row 1.
        // Example: value 12 of suit 1 starts at x = 1 + 11 * 73 = 804 and y = 1 + 2 * 98 = 197.
        switch (suit)
        {
            case 0:
                suitMultiplier = 0;
                break;
            case 1:
                suitMultiplier = 2;
                break;
            case 2:
                suitMultiplier = 1;
                break;
            case 3:
                suitMultiplier = 3;
        }

        int sourceYStart = 1 + suitMultiplier * 98;
        Rect sourceRect =
            new Rect(
                sourceXStart,
                sourceYStart,
                sourceXStart + getWidth(),
                sourceYStart + getHeight());
        RectF destinationRect = new RectF(0, 0, getWidth(),getHeight());
        canvas.drawBitmap(gCardsImage, sourceRect, destinationRect, mPaint);
    }

    public void onDraw(Canvas canvas)
    {
        // The flag is cleared before the sound plays, so later redraws stay silent. gSoundPlayer
        // must be set whenever a card is shown with the flag on.
        if(firstTimeShowingCard)
        {
            firstTimeShowingCard = false;
            gSoundPlayer.playSound(SOUND_DEAL);
        }



        if (mCard == null)
        {
            // Without a face-down image, an empty panel draws nothing.
            if (gFacedownImage != null)
            {
                canvas.drawBitmap(gFacedownImage, 0, 0, null);
            }
        }
        else
        {
            drawFromPieces(canvas);
        }
    }

    public void drawFromPieces(Canvas canvas)
    {
        int mySuit = mCard.getSuit();
        // Suits 0 and 2 use the black colour and suits 1 and 3 the red one; any other suit keeps
        // the paint's previous colour.
        switch (mySuit)
        {
            case 0:
                mPaint.setColor(BLACK_SUIT_COLOR);
                break;
            case 1:
                mPaint.setColor(RED_SUIT_COLOR);
                break;
            case 2:
                mPaint.setColor(BLACK_SUIT_COLOR);
                break;
            case 3:
                mPaint.setColor(RED_SUIT_COLOR);
                break;
        }

        // The background is drawn first so that suit, text and face land on top of it. gBigSuits
        // is indexed directly by suit, so it needs an entry for each suit.
        canvas.drawBitmap(getBackgroundImage(), 0, 0, null);

        int bigSuitX = getBigSuitX();
        int bigSuitY = getBigSuitY();
        canvas.drawBitmap(gBigSuits[mCard.getSuit()], bigSuitX, bigSuitY, null);

        mPaint.setTextSize(getFontSize());
        mPaint.setTypeface(gTypeface);
        canvas.drawText(mCard.getValueChar(), getTextX(), getTextY(), mPaint);
        // The small suit character is drawn only when getResolution returns 0 or 3 and up.
        if (ApplicationPanel.getResolution() == 0 ||
            ApplicationPanel.getResolution() >= 3
            )
        {
            mPaint.setTextSize(getSmallSuitFontSize());
            canvas.drawText(mCard.getSuitChar(), getSmallSuitX(), getSmallSuitY(), mPaint);
        }

        // Face images are stored four per rank in suit order, starting at value 11. Example: value
        // 13 of suit 2 gives (13 - 11) * 4 + 2 = 10.
        if (mCard.getValue() > 10)
        {
            int faceIndex = (mCard.getValue() - 11) * 4 + mCard.getSuit();
            canvas.drawBitmap(gFaces[faceIndex], getFaceImageX(), getFaceImageY(), mPaint);
        }
    }


    /**
     * These protected getters let a subclass change the background, positions and sizes that
     * drawFromPieces uses without changing its drawing steps.
     */
    protected Bitmap getBackgroundImage()
    {
        return gBackgroundImage;
    }

    protected int getTextX()
    {
        return ApplicationPanel.getValue(TEXT_X);
    }

    protected int getTextY()
    {
        return ApplicationPanel.getValue(TEXT_Y);
    }

    protected int getBigSuitY()
    {
        return ApplicationPanel.getValue(BIG_SUIT_Y);
    }

    protected int getBigSuitX()
    {
        return ApplicationPanel.getValue(BIG_SUIT_X);
    }

    protected int getFontSize()
    {
        return ApplicationPanel.getValue(FONT_SIZE);
    }


    protected int getSmallSuitX()
    {
        return ApplicationPanel.getValue(SMALL_SUIT_X);
    }

    protected int getSmallSuitY()
    {
        return ApplicationPanel.getValue(SMALL_SUIT_Y);
    }


    protected int getFaceImageX()
    {
        return ApplicationPanel.getValue(FACE_IMAGE_X);
    }


    protected int getFaceImageY()
    {
        return ApplicationPanel.getValue(FACE_IMAGE_Y);
    }


    protected int getSmallSuitFontSize()
    {
        return ApplicationPanel.getValue(SMALL_SUIT_FONT_SIZE);
    }
}
