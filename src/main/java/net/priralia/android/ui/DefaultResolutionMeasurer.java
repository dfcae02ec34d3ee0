/*
 * Implements ResolutionMeasurer by returning the interface's standard height constants unchanged
 * and adds fixed reference widths for the same device classes.
 */
package net.priralia.android.ui;

public class DefaultResolutionMeasurer implements ResolutionMeasurer
{
	/**
	 * Widths are static and need no instance, while heights go through the interface so another
	 * ResolutionMeasurer can supply different minimums.
	 */
	public static int getXHDPIWidth() { return 720; }
	public static int getHDPIWidth() { return 480; }
	public static int getQuadHDWidth() { return 1440; }
	public static int getMDPIWidth() { return 320; }
	public static int getLDPIWidth() { return 240; }
	public static int getNexus10Width() { return 1600; }
	public static int getHTCOneWidth() { return 1080; }

	@Override
	public int getMinimumHDPIHeight()
	{
		return STANDARD_HDPI_HEIGHT;
	}

	@Override
	public int getMinimumQuadHDHeight()
	{
		return STANDARD_QUAD_HD_HEIGHT;
	}

	@Override
	public int getMinimumMDPIHeight()
	{
		return STANDARD_MDPI_HEIGHT;
	}

	@Override
	public int getMinimumLDPIHeight()
	{
		return STANDARD_LDPI_HEIGHT;
	}

	@Override
	public int getMinimumNexus10Height()
	{
		return STANDARD_NEXUS_10_HEIGHT;
	}

	@Override
	public int getMinimumHtcOneHeight()
	{
		return STANDARD_HTC_ONE_HEIGHT;
	}

	@Override
	public int getMinimumNexus7Height()
	{
		return STANDARD_NEXUS_7_HEIGHT;
	}
}
