/*
 * Curation page metadata whose only set value is an ad id, stored as the page id.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.models;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.curation.CurationPagesMetadata;

public class AdsCurationPage extends CurationPagesMetadata {

    public AdsCurationPage(String idAds) {
        super();
        setId(idAds);
    }
}
