package com.leo.iswipe.view;

/**
 * Builds a lookup table whose length equals the count returned by
 * GuideSettingAnimListener.values(). Each STATE constant minus one gives a slot, and that slot
 * receives the numbers 1 to 6 in order.
 */
final class SwitchStateMap
{

	static final int ordinalMap[];

	static
	{
		ordinalMap = new int[GuideSettingAnimListener.values().length];

		try
		{
			// A NoSuchFieldError is swallowed per entry, so a missing constant leaves its slot at
			// 0 and the remaining entries are still filled.
			ordinalMap[GuideSettingAnimListener.STATE_ONE - 1] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror)
		{
		}

		try
		{
			ordinalMap[GuideSettingAnimListener.STATE_TWO - 1] = 2;
		}
		catch (NoSuchFieldError nosuchfielderror1)
		{
		}

		try
		{
			ordinalMap[GuideSettingAnimListener.STATE_THREE - 1] = 3;
		}
		catch (NoSuchFieldError nosuchfielderror2)
		{
		}

		try
		{
			ordinalMap[GuideSettingAnimListener.STATE_FOUR - 1] = 4;
		}
		catch (NoSuchFieldError nosuchfielderror3)
		{
		}

		try
		{
			ordinalMap[GuideSettingAnimListener.STATE_FIVE - 1] = 5;
		}
		catch (NoSuchFieldError nosuchfielderror4)
		{
		}

		try
		{
			ordinalMap[GuideSettingAnimListener.STATE_SIX - 1] = 6;
		}
		catch (NoSuchFieldError nosuchfielderror5)
		{
		}
	}
}
