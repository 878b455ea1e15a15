/*
 * Keeps only the context it is constructed with.
 */
package io.pelbenor.vpn_api;

import android.content.Context;

/**
 * In-memory state of the SDK for this process; auth keeps one, nothing reads it yet.
 */
class ram
{
    private Context m_c;

    public ram(Context c)
    { m_c = c; }
}
