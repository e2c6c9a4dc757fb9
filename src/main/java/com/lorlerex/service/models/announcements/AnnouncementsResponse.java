/*
 * Wraps a list of AnnouncementModel objects, and the nested Response pairs that wrapper with the
 * fields it inherits from ErrorModel.
 */
package com.lorlerex.service.models.announcements;

import com.lorlerex.models.error.ErrorModel;

import java.util.List;

public class AnnouncementsResponse {

    /**
     * Null until set; the list reference is stored and returned as is, so edits through it are
     * seen by each holder.
     */
    private List<AnnouncementModel> announcemets;

    public List<AnnouncementModel> getAnnouncemets() {
        return announcemets;
    }

    public void setAnnouncemets(List<AnnouncementModel> announcemets) {
        this.announcemets = announcemets;
    }

    public static class Response extends ErrorModel {

        private AnnouncementsResponse result;

        public AnnouncementsResponse getResult() {
            return result;
        }

        public void setResult(AnnouncementsResponse result) {
            this.result = result;
        }
    }
}
