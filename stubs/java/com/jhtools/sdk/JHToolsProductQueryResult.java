/*
 * Stand-in for one product of the JHTools channel SDK's product query. The game only counts the
 * results, and this stand-in never queries products, so it has no members.
 */
package com.jhtools.sdk;

public class JHToolsProductQueryResult {
}
