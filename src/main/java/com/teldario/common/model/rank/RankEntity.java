/*
 * Pairs the current user's own ranking entry with the full ranking list; both use RankListModel
 * and stay null until they are set.
 */
package com.teldario.common.model.rank;

import java.util.List;

public class RankEntity {
    private RankListModel myRanking;
    private List<RankListModel> ranking;

    public void setMyRanking(RankListModel myRanking) {
        this.myRanking = myRanking;
    }

    public void setRanking(List<RankListModel> ranking) {
        this.ranking = ranking;
    }

    public List<RankListModel> getRanking() {
        return ranking;
    }

    public RankListModel getMyRanking() {
        return myRanking;
    }
}
