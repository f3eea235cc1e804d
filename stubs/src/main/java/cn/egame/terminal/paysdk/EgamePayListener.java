// Stand-in for the China Telecom egame SMS billing SDK: the callback that EgamePay.pay answers
// through. Exactly one of the three methods is called for each pay call.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {

    void paySuccess(Map<String, String> params);

    void payFailed(Map<String, String> params, int errorCode);

    void payCancel(Map<String, String> params);
}
