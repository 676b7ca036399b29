package com.norvario.core.features.cpr;

/**
 * enum to be used to keep track of CPR/Choking UI since
 * there are multiple screens that use the same 3 buttons
 */
enum PageLabel
{
    CPRMAIN,
    INFANTCPR1,
    INFANTCPR2,
    ADULTCPR1,
    ADULTCPR2,
    CHOKINGMAIN,
    INFANTCHOKING1,
    INFANTCHOKING2,
    INFANTCHOKING3,
    INFANTCHOKING4,
    ADULTCHOKING1,
    ADULTCHOKING2,
    ADULTCHOKING3,
    ADULTCHOKING4,
    /**
     * Has no case in the button switches, because resetFAQ hides those buttons while it is
     * current.
     */
    FAQ
}
