// Stand-in for Xiaomi's ad mediation SDK (not served by any registry here): the error a failed load reports.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
