/*
 * Orders launch items alphabetically by label, using a Collator for the current default locale,
 * after cleaning the labels.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.LaunchItemBase;

import java.text.Collator;
import java.util.Comparator;

public final class NameComparator implements Comparator
{

    //去除名称中的不间断空格及两端空白
    private static String normalizeName(String s)
    {
        // trim() only strips characters up to U+0020, so non-breaking spaces must be removed
        // first. For example, a label of a non-breaking space, a space, then Mail becomes Mail. A
        // null label throws NullPointerException here.
        return s.replaceAll("\u00a0", "").trim();
    }

    /**
     * 比较规则：
     * 1。去除两个对象名称中的不间断空格及两端空白
     * 2。Collator.getInstance()（根据当前的默认语言环境确定一个适用于该语言环境的 Collator）， 实例调用compare( String  first,  String second) 规则比较大小.
     */
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        LaunchItemBase launchitembase;
        LaunchItemBase launchitembase1;
        Collator collator;
        String s;
        String s1;
        launchitembase = (LaunchItemBase)obj1;
        launchitembase1 = (LaunchItemBase)obj2;
        // A Collator is fetched on each comparison, so a change of default locale applies to the
        // next sort.
        collator = Collator.getInstance();
        s1 = normalizeName(launchitembase.label);
        s = normalizeName(launchitembase1.label);
        return collator.compare(s1, s);
    }
}
